/*
 * Tracks the insets and visibility of one inset type as mutable state, identified by index, which
 * updateInsets also uses as a bit mask. updateInsets copies both values from an InsetsCompat, and
 * the side getters read the current insets. Equality and hashCode use only index; name appears
 * only in toString.
 */
package unnamed;

public final class InsetsSideNode implements InsetsSideProvider {
  public final int index;
  public final String name;
  /**
   * Starts as InsetsValue.EMPTY until the first matching updateInsets call.
   */
  public final ParcelableMutableState insetsState;
  public final ParcelableMutableState visibleState;
  
  public InsetsSideNode(int index, String name) {
    this.index = index;
    this.name = name;
    this.insetsState = IoUtils.mutableStateOf(InsetsValue.EMPTY);
    // Starts visible until updateInsets reports otherwise.
    this.visibleState = IoUtils.mutableStateOf(Boolean.TRUE);
  }
  
  @Override
  public final int getBottom(Density density) {
    return this.currentInsets().bottom;
  }
  
  @Override
  public final int getTop(Density density) {
    return this.currentInsets().top;
  }
  
  @Override
  public final int getRight(Density density, LayoutDirection layoutDirection) {
    return this.currentInsets().right;
  }
  
  @Override
  public final int getLeft(Density density, LayoutDirection layoutDirection) {
    return this.currentInsets().left;
  }
  
  public final InsetsValue currentInsets() {
    return (InsetsValue) this.insetsState.getValue();
  }
  
  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    // Nodes with the same index are equal whatever their name or state, which matches hashCode
    // returning index.
    if (other instanceof InsetsSideNode) {
      int index = this.index;
      int otherIndex = ((InsetsSideNode) other).index;
      if (index == otherIndex) return true;
    }
    return false;
  }
  
  public final void setVisible(boolean visible) {
    this.visibleState.setValue(visible);
  }
  
  public final void updateInsets(InsetsCompat windowInsets, int type) {
    // Type 0 updates every node. Otherwise, a node with index 2 updates for type 6 (6 & 2 = 2) but
    // not for type 4 (4 & 2 = 0).
    if (type == 0 || (type & index) != 0) {
      InsetsValue insets = windowInsets.state.getInsets(this.index);
      this.insetsState.setValue(insets);
      boolean isVisible = windowInsets.state.isVisible(this.index);
      this.setVisible(isVisible);
    }
  }
  
  @Override
  public final int hashCode() {
    return index;
  }
  
  @Override
  public final String toString() {
    // The result looks like name(0, 24, 0, 0), in the order left, top, right, bottom.
    int left = this.currentInsets().left;
    int top = this.currentInsets().top;
    int right = this.currentInsets().right;
    int bottom = this.currentInsets().bottom;
    StringBuilder sb = new StringBuilder();
    sb.append(name);
    sb.append("(");
    sb.append(left);
    sb.append(", ");
    sb.append(top);
    sb.append(", ");
    sb.append(right);
    sb.append(", ");
    sb.append(bottom);
    sb.append(")");
    return sb.toString();
  }
}
