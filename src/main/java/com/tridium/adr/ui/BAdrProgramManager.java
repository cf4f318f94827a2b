/*
 * Workbench manager view that shows ADR device programs in a table with only path, name and type
 * columns. The constructor runs initialize, which builds the three columns into cols, and Model
 * returns that array as its columns. Controller clears the flags on the New and Edit commands,
 * replacing what the base controller set on them. It has the same structure as the event manager,
 * but without property columns.
 */
package com.tridium.adr.ui;

import com.tridium.adr.BAdrDevice;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrModel;

/**
 * The generated manager for an ADR device programs
 */
public class BAdrProgramManager
        extends BAbstractManager
{
    ////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

    public Type getType()
    {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BAdrProgramManager.class);

////////////////////////////////////////////////////////////////
// Model and Controller
////////////////////////////////////////////////////////////////

    protected MgrModel makeModel()      { return new Model(this); }
    protected MgrController makeController() { return new Controller(this); }

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

    static Lexicon lex = Lexicon.make(BAdrProgramManager.class);

    MgrColumn colPath;
    MgrColumn colName;
    MgrColumn colType;

    /**
     * Holds the three columns in display order; shared with Model rather than copied.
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

    class Model extends MgrModel {

        final BAdrProgramManager owner;

        Model(BAbstractManager manager)
        {
            super(manager);
            // Owner is the enclosing manager; makeModel passes this, so it equals the parameter.
            this.owner = BAdrProgramManager.this;
        }

        protected MgrColumn[] makeColumns()
        {
            // Returns the manager's own array, so any change to cols changes the table's columns.
            return owner.cols;
        }

    }

////////////////////////////////////////////////////////////////
// Controller
////////////////////////////////////////////////////////////////

    class Controller extends MgrController
    {
        final BAdrProgramManager owner;

        Controller(BAbstractManager manager)
        {
            super(manager);
            this.owner = BAdrProgramManager.this;

            // Zero clears every flag on the New and Edit commands, overriding the defaults from
            // MgrController.
            newCommand.setFlags(0);
            edit.setFlags(0);
        }
    }

    private final void initialize() {
        colPath = new MgrColumn.Path(2);
        colName = new MgrColumn.Name();
        colType = new MgrColumn.Type();

        // Display order: path, then name, then type.
        cols = new MgrColumn[]
                {
                        colPath,
                        colName,
                        colType
                };
    }

    public BAdrProgramManager()
    {
        // Builds cols here so it is set before Model.makeColumns is asked for it.
        initialize();
    }
}
