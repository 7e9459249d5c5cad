/*
 * Declares one no-argument start operation for objects that can be started.
 */
package app.stream;

public interface Startable {

    void start();
}
