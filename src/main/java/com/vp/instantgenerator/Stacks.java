package com.vp.instantgenerator;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Velocity tool ("stacks"): named stacks a template keeps values on while it recurses, for
 * example the elements it is inside of.
 */
public class Stacks {
	private final Map<String, Stack<Object>> _stacks = new HashMap<>();

	private Stack<Object> stack(String name) {
		// Each name gets its own stack on first use, even from a read; names are never removed.
		return _stacks.computeIfAbsent(name, n -> new Stack<>());
	}

	/** Pushes the value; returns "" so the template prints nothing. */
	public String push(String name, Object value) {
		stack(name).push(value);
		return "";
	}

	public Object pop(String name) {
		// An empty or never-used stack gives null instead of throwing EmptyStackException, so a
		// template can pop past the bottom.
		return stack(name).isEmpty() ? null : stack(name).pop();
	}

	public Object peek(String name) {
		return stack(name).isEmpty() ? null : stack(name).peek();
	}

	public boolean isEmpty(String name) {
		return stack(name).isEmpty();
	}

	public boolean contains(String name, Object value) {
		return stack(name).contains(value);
	}
}
