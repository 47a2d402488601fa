package unnamed;

/**
 * Plain conversions go only to the function and context conversions only to the handler.
 */
public final class DualInvoker implements ConvertTarget {
    public final if0 handler;
    public final ef0 function;

    public DualInvoker(if0 handler, ef0 function) {
        this.handler = handler;
        this.function = function;
    }

    @Override
    public final Object convert(Object obj) {
        return this.function.i(obj);
    }

    @Override
    public final Object convertWith(ConvertContext convertContext, Object obj) {
        return this.handler.e(convertContext, obj);
    }
}
