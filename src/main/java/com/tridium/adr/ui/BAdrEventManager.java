/*
 * Workbench manager view that shows ADR events as a table of path, name, type and event property
 * columns. The constructor runs initialize to build the columns, which Model returns as its column
 * set. Controller clears the flags on the New and Edit commands, replacing whatever the base
 * controller set on them. The device field and its getter are part of the view's public surface.
 */
package com.tridium.adr.ui;

import com.tridium.adr.BAdrDevice;
import com.tridium.adr.program.BAdrEvent;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrModel;

/**
 * The generated manager for an ADR device
 */
public class BAdrEventManager
        extends BAbstractManager
{
    ////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

    public Type getType()
    {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BAdrEventManager.class);

////////////////////////////////////////////////////////////////
// Model and Controller
////////////////////////////////////////////////////////////////

    protected MgrModel makeModel()      { return new Model(this); }
    protected MgrController makeController() { return new Controller(this); }

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

    static Lexicon lex = Lexicon.make(BAdrEventManager.class);

    MgrColumn colPath;
    MgrColumn colName;
    MgrColumn colType;
    MgrColumn colProgName;
    MgrColumn colStartTime;
    MgrColumn colEndTime;
    MgrColumn colEventStatus;
    MgrColumn colEventInfo;

    /**
     * Display order of the event table; built once in initialize and returned as is by
     * Model.makeColumns.
     */
    MgrColumn [] cols;

////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////

    protected BAdrDevice device;
    public BAdrDevice getDevice() { return device; }

////////////////////////////////////////////////////////////////
// Model
////////////////////////////////////////////////////////////////

    public class Model extends MgrModel {

        final BAdrEventManager owner;

        public Model(BAbstractManager manager)
        {
            super(manager);
            // Uses the enclosing manager as owner; makeModel passes this, so it is the same object
            // as the parameter.
            this.owner = BAdrEventManager.this;
        }

        public MgrColumn[] makeColumns()
        {
            // Hands back the manager's array itself, so its order is the column order on screen.
            return owner.cols;
        }

    }

////////////////////////////////////////////////////////////////
// Controller
////////////////////////////////////////////////////////////////

    class Controller extends MgrController
    {
        final BAdrEventManager owner;

        Controller(BAbstractManager manager)
        {
            super(manager);
            this.owner = BAdrEventManager.this;

            // Setting the flags to zero clears every flag on these two commands, overriding what
            // MgrController set up for them.
            newCommand.setFlags(0);
            edit.setFlags(0);
        }
    }

    public BAdrEventManager()
    {
        // Columns must exist before the model asks for them, so they are built as the manager is
        // constructed.
        initialize();
    }

    private final void initialize() {
        colPath = new MgrColumn.Path(2);
        colName = new MgrColumn.Name();
        colType = new MgrColumn.Type();
        // These property columns use the single-argument Prop constructor, unlike the device
        // manager, which passes a second argument.
        colProgName = new MgrColumn.Prop(BAdrEvent.programName);
        colStartTime = new MgrColumn.Prop(BAdrEvent.startTime);
        colEndTime = new MgrColumn.Prop(BAdrEvent.endTime);
        colEventStatus = new MgrColumn.Prop(BAdrEvent.eventStatus);
        colEventInfo = new MgrColumn.Prop(BAdrEvent.eventInfo);

        // Order here is the on-screen order: path, name and type first, then the event's program
        // name, times, status and info.
        cols = new MgrColumn[]
                {
                        colPath,
                        colName,
                        colType,
                        colProgName,
                        colStartTime,
                        colEndTime,
                        colEventStatus,
                        colEventInfo
                };
    }
}
