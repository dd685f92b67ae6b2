/*
 * Creates the ParagraphLine for item index i, resolving its measurables at a given width. Two
 * caches keyed by index cooperate: this builder's ListCache holds resolved results, and the
 * measurer's cache holds subcomposed measurables, which are subcomposed only when missing. Each
 * line carries the shared alignment, paddings, resolved width and paragraph style, plus a spacing
 * that is zero for the last line.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ParagraphLayoutBuilder {

  public final DelegatingMeasureScope measurer;
  public final int lineCount;
  public final int lineSpacing;
  public final Alignment alignment;
  public final int topPadding;
  public final int bottomPadding;
  public final long resolvedWidth;
  public final ParagraphStyleHolder style;
  public final ListCache cache;
  public final KeyFactory keyFactory;
  /**
   * Holds the same object as measurer; createLine subcomposes through this field and reads the
   * layout direction through measurer.
   */
  public final DelegatingMeasureScope measurerCopy;
  public final long constraints;
  
  public ParagraphLayoutBuilder(long width, KeyFactory keyFactory, DelegatingMeasureScope measurer, int lineCount, int lineSpacing, Alignment alignment, int topPadding, int bottomPadding, long resolvedWidth, ParagraphStyleHolder style) {
    this.measurer = measurer;
    this.lineCount = lineCount;
    this.lineSpacing = lineSpacing;
    this.alignment = alignment;
    this.topPadding = topPadding;
    this.bottomPadding = bottomPadding;
    this.resolvedWidth = resolvedWidth;
    this.style = style;
    this.cache = new ListCache();
    this.keyFactory = keyFactory;
    this.measurerCopy = measurer;
    this.constraints = ConstraintFactory.create(Constraints.widthOf(width), Integer.MAX_VALUE, 5);
  }
  
  
  public final ParagraphLine createLine(int i, long width) {
    KeyFactory keyFactory = this.keyFactory;
    // The key is fetched and touched on every call, including cache hits.
    Object key = keyFactory.keyAt(i);
    keyFactory.touch(i);
    ListCache cache = this.cache;
    // The cache is keyed by index alone, so a hit returns results resolved at whatever width the
    // first call used.
    List items = (List) cache.get(i);
    if (items == null) {
      DelegatingMeasureScope scope = this.measurerCopy;
      KeyFactory scopeKeys = scope.keyFactory;
      ListCache scopeCache = scope.cache;
      // Subcomposed measurables are cached in the measurer's cache separately, so they survive
      // even when this builder's resolved list is missing.
      List measurables = (List) scopeCache.get(i);
      if (measurables == null) {
        Object scopeKey = scopeKeys.keyAt(i);
        scopeKeys.touch(i);
        // Content for index i comes from the content factory and is subcomposed under the same key
        // that was touched just above.
        measurables = scope.measureScope.subcompose(scope.contentFactory.getContent(i, scopeKey, null), scopeKey);
        scopeCache.put(i, measurables);
      }
      int size = measurables.size();
      ArrayList placeables = new ArrayList<>(size);
      for (int index = 0; index < size; index++) {
        placeables.add(((Measurable) measurables.get(index)).resolve(width));
      }
      cache.put(i, placeables);
      items = placeables;
    }
    int spacing = i == lineCount - 1 ? 0 : lineSpacing;
    
    
    LayoutDirection layoutDirection = this.measurer.measureScope.getLayoutDirection();
    ParagraphStyle paragraphStyle = style.paragraphStyle;
    Alignment alignment = this.alignment;
    int topPadding = this.topPadding;
    int bottomPadding = this.bottomPadding;
    long resolvedWidth = this.resolvedWidth;


    return new ParagraphLine(
      i,
      items,
      alignment,
      layoutDirection,
      topPadding,
      bottomPadding,
      spacing,
      resolvedWidth,
      key,
      null,
      paragraphStyle,
      width
    );
  }
}
