/*
 * Request priority levels; the PrioritizedRequest factories assign only DEFAULT.
 */
package billing;

public enum Priority {
    DEFAULT, VERY_LOW, HIGHEST
}
