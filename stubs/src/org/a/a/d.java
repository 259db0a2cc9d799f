// A stand-in for the outside XML/JSON library's parsed-document node, written for this project.
package org.a.a;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

public class d {
	public String name;
	public String text;
	List<d> children = new ArrayList<d>();

	public d(String name, String text) {
		this.name = name;
		this.text = text;
	}

	public void add(d child) {
		children.add(child);
	}

	public int b() {
		return children.size();
	}

	public Object b(int i) {
		return children.get(i);
	}

	public String c(String name) {
		for (d child : children) {
			if (name.equals(child.name))
				return child.text;
		}
		throw new NoSuchElementException(name);
	}
}
