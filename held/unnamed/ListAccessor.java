/*
 * Zero-argument accessor whose kind picks what to return from one list: the list itself, the
 * classifier of its first element, or its size.
 */
package unnamed;

import java.util.List;

public final class ListAccessor implements ln.a_2 {
    public final int kind;
    public final List items;

    public ListAccessor(List items, int kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Kind 0 falls through to the size return below, the same as any unlisted kind.
                break;
            }
            case 1: {
                return this.items;
            }
            case 2: {
                // Kinds 2 and 3 need a non-empty list whose first element is an sn.z_2; an empty
                // list throws IndexOutOfBoundsException.
                return ((sn.z_2)this.items.get(0)).getClassifier();
            }
            case 3: {
                return ((sn.z_2)this.items.get(0)).getClassifier();
            }
            default: {
                return this.items.size();
            }
        }
        return this.items.size();
    }
}
