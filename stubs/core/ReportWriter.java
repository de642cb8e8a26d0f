// Stand-in for the modeling tool's core platform (package core).
package core;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;

/** Stand-in: writes report pages in its format until it is closed. */
public class ReportWriter {
	private final Charset charset;
	private ReportFormat format;
	boolean closed;

	public ReportWriter(Charset charset) {
		this.charset = charset;
	}

	public void setFormat(ReportFormat format) {
		this.format = format;
	}

	void write(File file, String title, String body) throws IOException {
		Files.write(file.toPath(), format.page(title, body, charset.name()).getBytes(charset));
	}

	public void close() {
		closed = true;
	}
}
