package jv.project;

/**
 * Stand-in for the JavaView interface of this name: the type of every geometry that a project
 * adds and a display draws.
 */
public interface PgGeometryIf {
}
