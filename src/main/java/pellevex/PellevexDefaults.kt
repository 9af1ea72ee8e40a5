/*
 * Declares an empty class that holds no state or behaviour.
 */
package pellevex

class PellevexDefaults
