/*
 * Holds a mutable Group list, and getCurrentGroups returns the list itself, not a copy.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

public final class GroupHolder {
  public final ArrayList<Group> groups = new ArrayList<>();

  public final List<Group> getCurrentGroups() {
    return groups;
  }
}
