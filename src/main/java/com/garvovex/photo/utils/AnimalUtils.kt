/*
 * Declares an empty singleton object with no members or state.
 */
package com.garvovex.photo.utils

object AnimalUtils {

}
