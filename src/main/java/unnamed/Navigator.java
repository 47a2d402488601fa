/*
 * Abstract base that works through a NavigatorState assigned from outside. getState throws until
 * that state is set. navigate maps and filters the given entries lazily and pushes each surviving
 * entry, in order, onto the state. popBackStack walks the back stack from the top down to the
 * requested entry and pops from there.
 */
package unnamed;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.NavigatorState;

import java.util.List;
import java.util.ListIterator;

import kotlin.jvm.internal.Intrinsics;
import unnamed.NavigatorLibraryTypes.DerivedSequence;
import unnamed.NavigatorLibraryTypes.FilterSequence;
import unnamed.NavigatorLibraryTypes.FlatIterator;
import unnamed.NavigatorLibraryTypes.ListSource;
import unnamed.NavigatorLibraryTypes.Mapper;
import unnamed.NavigatorLibraryTypes.SequenceFunction;

public abstract class Navigator {
    public NavigatorState state;
    public boolean attached;

    public final NavigatorState getState() {
        NavigatorState result = state;
        if (result != null) {
            return result;
        }
        Intrinsics.throwIllegalState(
                "You cannot access the Navigator's state until the Navigator is attached"
        );
        return null;
    }

    /**
     * The default returns the destination unchanged; subclasses may substitute another one.
     */
    public NavDestination adaptDestination(NavDestination dest) {
        return dest;
    }

    /**
     * Pushes the mapped entries onto the navigator state.
     */
    public void navigate(List entries, NavOptions navOptions) {
        // The chain is lazy, so mapping and filtering happen per entry as the loop pulls them. An
        // empty list never calls getState, so it works even before attach.
        ListSource source = new ListSource(0, entries);
        Mapper mapper = new Mapper(25, this, navOptions);
        FilterSequence mapped = new FilterSequence(source, mapper, 1);
        SequenceFunction filter = new SequenceFunction(6);
        DerivedSequence filtered = new DerivedSequence(1, filter, mapped);
        FlatIterator it = new FlatIterator(filtered);
        while (it.hasNext()) {
            NavBackStackEntry entry = (NavBackStackEntry) it.next();
            getState().push(entry);
        }
    }

    /**
     * Pops the back stack down to {@code popUpTo}; fails if that entry is not on the back stack.
     */
    public void popBackStack(NavBackStackEntry popUpTo, boolean savedState) {
        List backStack = (List) getState().getBackStack().getValue();
        // Membership uses equals; an entry missing from the stack goes to the failure call below.
        if (backStack.contains(popUpTo)) {
            // Walk the back stack from the top
            ListIterator iterator = backStack.listIterator(backStack.size());
            NavBackStackEntry entryOff = null;
            // With the default isPopEnabled, the walk always reaches popUpTo, because contains
            // succeeded above. A subclass that returns false leaves entryOff null, so nothing is
            // popped.
            while (isPopEnabled()) {
                entryOff = (NavBackStackEntry) iterator.previous();
                if (Intrinsics.areEqual(entryOff, popUpTo)) {
                    break;
                }
            }
            if (entryOff != null) {
                // NavigatorState.pop removes this entry together with every entry above it, saving
                // their state when savedState is true.
                getState().pop(entryOff, savedState);
            }
            return;
        }
        // Reports the missing entry and the current back stack together.
        NavigatorLibraryTypes.failPair("popBackStack was called with ", popUpTo,
                " which does not exist in back stack ", backStack);
    }

    /**
     * Hook that popBackStack checks before each step of its walk.
     */
    public boolean isPopEnabled() {
        return true;
    }

    public abstract NavDestination createDestination();
}
