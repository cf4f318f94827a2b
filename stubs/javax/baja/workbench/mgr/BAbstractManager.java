// Stand-in for the Workbench's BAbstractManager: a manager view loaded with a component, which makes
// its model and controller. There is no window or renderer: the text of the model's rows is the view.
package javax.baja.workbench.mgr;

import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;

public abstract class BAbstractManager extends BObject
{
  public void load(BComponent value)
  {
    this.value = value;
    model = makeModel();
    controller = makeController();
  }

  public BObject getCurrentValue() { return value; }
  public MgrModel getModel() { return model; }
  public MgrController getController() { return controller; }

  protected abstract MgrModel makeModel();
  protected abstract MgrController makeController();

  private BComponent value;
  private MgrModel model;
  private MgrController controller;
}
