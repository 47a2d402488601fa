package unnamed;

public abstract class DefaultStyles2 {
   public static final ShapeStyle defaultStyle;

   static {
      // Built once at class load and shared by every user.
      Shape shape = Shape.standard;
      defaultStyle = new ShapeStyle(shape);
   }
}
