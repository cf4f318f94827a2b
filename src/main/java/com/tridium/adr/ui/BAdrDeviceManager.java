/*
 * Workbench manager view that lists ADR devices and device folders and resolves the ADR network
 * behind whatever it is showing. The constructor runs initialize, which builds every column and
 * fixes their order in the shared cols array. Model returns that same array as its columns, limits
 * rows to devices and folders, and offers only devices to the New command. Controller adds nothing
 * beyond the standard device controller apart from recording its owner.
 */
package com.tridium.adr.ui;

import com.tridium.adr.BAdrDevice;
import com.tridium.adr.BAdrDeviceFolder;
import com.tridium.adr.BAdrNetwork;

import javax.baja.driver.BDevice;
import javax.baja.driver.ui.device.BDeviceManager;
import javax.baja.driver.ui.device.DeviceController;
import javax.baja.driver.ui.device.DeviceExtsColumn;
import javax.baja.driver.ui.device.DeviceModel;
import javax.baja.gx.BImage;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;

/**
 * The device manager for the ADR network
 */
public class BAdrDeviceManager
        extends BDeviceManager
{
    ////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

    public Type getType()
    {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BAdrDeviceManager.class);


////////////////////////////////////////////////////////////////
// Network
////////////////////////////////////////////////////////////////

    /**
     * Get the AdrNetwork instance
     *
     * @return BAdrNetwork
     */
    public BAdrNetwork getNetwork()
    {
        // The current value is the object the view is showing; a folder is resolved through its
        // network, a network is returned as is.
        BObject val = getCurrentValue();
        if (val instanceof BAdrDeviceFolder)
        {
            return (BAdrNetwork)((BAdrDeviceFolder)val).getNetwork();
        }
        else if (val instanceof BAdrNetwork)
        {
            return (BAdrNetwork)val;
        }
        // Any other current value gives null, so callers of getNetwork must handle a null network.
        return null;
    }

////////////////////////////////////////////////////////////////
// Model and Controller
////////////////////////////////////////////////////////////////

    protected MgrModel makeModel()      { return new Model(this); }
    protected MgrController makeController() { return new Controller(this); }

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

    static Lexicon lex = Lexicon.make(BAdrDeviceManager.class);

    static BImage stationIcon = BImage.make("module://icons/x16/device.png");

    MgrColumn colName;
    MgrColumn colType;
    MgrColumn colDeviceExts;
    MgrColumn colEnabled;
    MgrColumn colUrl;
    MgrColumn colUserName;
    MgrColumn colPassword;
    MgrColumn colEventInfo;
    /**
     * Holds the columns in display order; filled by initialize and returned unchanged by
     * Model.makeColumns.
     */
    MgrColumn[] cols;

    ////////////////////////////////////////////////////////////////
// Model
////////////////////////////////////////////////////////////////

    class Model
            extends DeviceModel
    {
        final BAdrDeviceManager owner;

        Model(BAdrDeviceManager owner)
        {
            super(owner);
            // The enclosing manager is stored rather than the parameter; makeModel passes this, so
            // both refer to the same manager.
            this.owner = BAdrDeviceManager.this;
        }

        public Type[] getIncludeTypes()
        {
            // Only these two types become rows, so other children of the network or folder are not
            // listed.
            return new Type[] { BAdrDevice.TYPE, BAdrDeviceFolder.TYPE };
        }

        /**
         * Returns the manager's own array, not a copy, so these are the same column objects the
         * manager's fields hold.
         */
        protected MgrColumn[] makeColumns() { return owner.cols; }

        public MgrTypeInfo[] getNewTypes()
        {
            // Only BAdrDevice appears as a new type, so folders cannot be created through this
            // list.
            return new MgrTypeInfo[] {
                    MgrTypeInfo.make(BAdrDevice.TYPE) };
        }
    }

    private final void initialize() {
        colName = new MgrColumn.Name();
        colType = new MgrColumn.Type();
        colDeviceExts = new DeviceExtsColumn(new BAdrDevice());
        colEnabled = new MgrColumn.Prop(BDevice.enabled, 1);
        colUrl = new MgrColumn.Prop(BAdrDevice.restUrl, 3);
        colUserName = new MgrColumn.Prop(BAdrDevice.userName, 1);
        colPassword = new MgrColumn.Prop(BAdrDevice.password, 3);
        colEventInfo = new MgrColumn.Prop(BAdrDevice.eventInfo, 4);
        // The array order is the display order: colEnabled is created before colUrl but is shown
        // after the password column.
        cols = new MgrColumn[] {
            colName,
            colType,
            colDeviceExts,
            colUrl,
            colUserName,
            colPassword,
            colEnabled,
                colEventInfo
        };
    }

////////////////////////////////////////////////////////////////
// Controller
////////////////////////////////////////////////////////////////

    class Controller
            extends DeviceController
    {
        final BAdrDeviceManager owner;

        Controller(BDeviceManager owner)
        {
            super(owner);
            // As in Model, the owner is the enclosing manager; makeController passes this, so it
            // matches the parameter.
            this.owner = BAdrDeviceManager.this;
        }
    }

    public BAdrDeviceManager()
    {
        // Builds the columns here so cols is filled before Model.makeColumns returns it.
        initialize();
    }
}
