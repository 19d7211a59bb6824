/*
 * Two curve shapes, exponential and linear, with no behavior attached.
 */
package unnamed;

public enum  Curve {
    EXPONENTIAL, LINEAR
}
