package app.navigation

// Kind 0 of NavigationLambda (src/main/java/app/navigation/NavigationLambda.kt), moved here verbatim:
// it is a copy of navigation-runtime internals (NavController's navigator state, n_2 = its
// NavControllerNavigatorState) and calls members that are not public API.
// Its creator passed first..fifth as below and p1 as the NavBackStackEntry.
//
// when (kind) {
            0 -> {
                val isTabNavigation = first as Ref.BooleanRef
                val backStackList = second as ArrayList<NavBackStackEntry>
                val previousBackStackSize = third as Ref.IntRef
                val navigator = fourth as n_2
                val initialArgs = fifth as Bundle?
                val backStackEntry = p1 as NavBackStackEntry
                // Set before the lookup, so the flag goes true even when the entry is not in the
                // list.
                isTabNavigation.element = true
                val entryIndex = backStackList.indexOf(backStackEntry)
                val entriesToAnimate: List<NavBackStackEntry>

                // indexOf compares with equals and gives -1 for an entry absent from the list;
                // then an empty list is passed along with the entry.
                if (entryIndex != -1) {
                    val startIndex = previousBackStackSize.element
                    val endIndex = entryIndex + 1
                    // Takes the entries from the stored size up to and including this one. For
                    // example, a stored size of 2 and an entry at index 4 give indexes 2, 3 and 4.
                    // The result is a view of backStackList, and the call throws if the stored
                    // size is greater than index + 1.
                    entriesToAnimate = backStackList.subList(startIndex, endIndex)
                    // Moving the stored size past this entry makes a later call for a further
                    // entry start just after this one.
                    previousBackStackSize.element = endIndex
                } else {
                    entriesToAnimate = emptyList()
                }

                navigator.a(backStackEntry.destination, initialArgs, backStackEntry, entriesToAnimate)
            }
// }
