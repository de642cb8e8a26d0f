// Stand-in for the modeling tool's core platform (package v).
package v;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in: a folder of the output tree. */
public class ufy extends ufz implements ContainerNode, NodeContainer, OutputGroup {
	private final Map<String, ufz> children = new LinkedHashMap<>();

	public ufy(String name) {
		super(name);
	}

	public ufz b(String name) {
		return children.get(name);
	}

	public void b(ufz node) {
		children.put(node.getName(), node);
	}

	public void b(ufx file) {
		b((ufz) file);
	}

	public Map<String, ufz> getChildren() {
		return children;
	}

	/** Writes the files and folders below this node into a folder. */
	public void writeTo(File dir) throws IOException {
		Files.createDirectories(dir.toPath());
		for (ufz node : children.values()) {
			File f = new File(dir, node.getName());
			if (node instanceof ufy) {
				((ufy) node).writeTo(f);
			}
			else {
				Files.write(f.toPath(), ((ufx) node).getContent().toString().getBytes(StandardCharsets.UTF_8));
			}
		}
	}
}
