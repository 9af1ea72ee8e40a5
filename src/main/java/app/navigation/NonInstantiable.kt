package app.navigation

import kotlin.jvm.internal.DefaultConstructorMarker

// Empty holder whose only constructor takes the synthetic default-constructor marker.
class NonInstantiable(marker: DefaultConstructorMarker?)
