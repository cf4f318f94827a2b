// Stand-in for the station framework's Lexicon: the text table of a module. The stand-in has no
// tables, so it holds only the module's class.
package javax.baja.util;

public final class Lexicon
{
  public static Lexicon make(Class<?> cls) { return new Lexicon(cls); }
  private Lexicon(Class<?> cls) { this.cls = cls; }
  public String toString() { return cls.getName(); }
  private final Class<?> cls;
}
