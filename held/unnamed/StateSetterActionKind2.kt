// Code 2 of unnamed.StateSetterAction (src/main/java/unnamed/StateSetterAction.kt), moved here
// verbatim: s2.j0_2 is an obfuscated type that nothing in the tree identifies, and nothing creates a
// StateSetterAction with code 2.
import s2.j0_2

            2 -> {
                state.value = p1 as j0_2
            }
