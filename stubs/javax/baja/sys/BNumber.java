// Stand-in for the station framework's BNumber: the numeric slot values, which convert into each
// other's primitive types.
package javax.baja.sys;

public abstract class BNumber extends BSimple
{
  public abstract double getDouble();
  public int getInt() { return (int)getLong(); }
  public long getLong() { return (long)getDouble(); }
}
