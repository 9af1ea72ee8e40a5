/*
 * Declares a class whose only constructor takes a nullable DefaultConstructorMarker.
 */
package app.compose.nav

import kotlin.jvm.internal.DefaultConstructorMarker

class SyntheticConstructorMarker(defaultConstructorMarker: DefaultConstructorMarker?)
