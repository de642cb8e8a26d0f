package com.vp.instantgenerator;

/**
 * Velocity tool ("indenter") that keeps the current indentation of a template's output: indent
 * and unindent change the level; toString gives the indentation text (the level times the unit,
 * one tab unless set).
 */
public class Indenter {
	private String _unit = "\t";
	private int _level;

	public void setUnit(String unit) {
		_unit = unit;
	}

	public String indent() {
		_level++;
		// Returns "" so that a template call raises the level without printing anything.
		return "";
	}

	public String unindent() {
		// The level never goes below zero; an unindent with no matching indent does nothing.
		if (_level > 0) {
			_level--;
		}
		return "";
	}

	public int getLevel() {
		return _level;
	}

	public String toString() {
		StringBuilder indentation = new StringBuilder();
		for (int i = 0; i < _level; i++) {
			indentation.append(_unit);
		}
		return indentation.toString();
	}
}
