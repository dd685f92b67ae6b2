/*
 * Attaches a cross-axis alignment built from the source spec to a node's parent data.
 */
package unnamed;

public final class AlignmentResultAdapter extends NodeBase implements ParentDataSupplier {

    public AlignmentSpec source;

    @Override
    public final Object wrapResult( Density sdp, Object object) {
        // An existing LayoutData is reused so other fields set on it survive; any other object, or
        // null, is replaced by a fresh LayoutData.
        LayoutData result = object instanceof LayoutData ? (LayoutData) object : null;
        if (null == result) {
            result = new LayoutData();
        }
        result.crossAlignment = new CrossAlignment(source);
        return result;
    }
}
