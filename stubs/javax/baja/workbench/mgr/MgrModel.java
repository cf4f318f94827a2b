// Stand-in for the Workbench's MgrModel: the rows of a manager, which are the loaded component's
// children of the include types (every component child when there are none), and its columns.
package javax.baja.workbench.mgr;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.BComponent;
import javax.baja.sys.Type;

public abstract class MgrModel
{
  protected MgrModel(BAbstractManager manager) { this.manager = manager; }

  public Type[] getIncludeTypes() { return null; }
  public MgrTypeInfo[] getNewTypes() { return new MgrTypeInfo[0]; }
  protected abstract MgrColumn[] makeColumns();

  public MgrColumn[] getColumns()
  {
    if (columns == null) columns = makeColumns();
    return columns;
  }

  public List<BComponent> getRows()
  {
    List<BComponent> rows = new ArrayList<>();
    Type[] include = getIncludeTypes();
    for (BComponent c : ((BComponent)manager.getCurrentValue()).getChildren(BComponent.class))
    {
      boolean in = include == null;
      for (int i = 0; !in && i < include.length; i++) in = c.getType().is(include[i]);
      if (in) rows.add(c);
    }
    return rows;
  }

  /** The text of one row, a cell a column. */
  public List<String> getRowText(BComponent row)
  {
    List<String> cells = new ArrayList<>();
    for (MgrColumn col : getColumns()) cells.add(col.toDisplayString(row));
    return cells;
  }

  private final BAbstractManager manager;
  private MgrColumn[] columns;
}
