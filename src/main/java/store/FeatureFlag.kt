/*
 * Carries a single enabled switch, which is true when no argument is given.
 */
package store

class FeatureFlag(val enabled: Boolean = true)
