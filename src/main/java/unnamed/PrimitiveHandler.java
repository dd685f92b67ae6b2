/*
 * Tree input over a single element registered under the tag "primitive": construction pushes that
 * tag onto the inherited tag stack, findByTag returns the element only for that tag and goes to
 * Assertions.fail for any other tag, and sizeOf reports zero.
 */
package unnamed;

public final class PrimitiveHandler extends AbstractTreeInput {
    public final TreeElement primitive;

    public PrimitiveHandler(TreeFormat moduleName, TreeElement rootPrimitive, String inputName) {
        super(moduleName, inputName);
        // getClass() throws NullPointerException on null, so a null root is rejected before it is
        // stored.
        rootPrimitive.getClass();
        this.primitive = rootPrimitive;
        this.tagStack.add("primitive");
    }

    @Override
    public final TreeElement findByTag(String tag) {
        tag.getClass();
        if (tag.equals("primitive")) {
            return this.primitive;
        }
        Assertions.fail("This input can only handle primitives with 'primitive' tag");
        return null;
    }

    @Override
    public final TreeElement getPrimitive() {
        return this.primitive;
    }

    @Override
    public final int sizeOf(ElementDescriptor data) {
        data.getClass();
        return 0;
    }
}
