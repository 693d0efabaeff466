/*
 * Checks that resources are found in the working folder and inside a jar, and that the extractor
 * follows each file's suffix rule. The inJar helper builds a temporary jar holding one real class
 * plus the given text entries, and loads that class so it can anchor lookups inside the jar. The
 * extraction runs on another thread because one file triggers a question that the test answers by
 * clicking.
 */
package jc.lib.io.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import jc.lib.thread.JcThread;
import jc.test.Gui;

@Timeout(30)
class ResourceTest {

	/** A class loaded from a jar that also holds the given resources beside it. */
	static Class<?> inJar(final String... pNamesAndTexts) throws Exception {
		final File jar = File.createTempFile("res", ".jar");
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
			// The real JcThread bytes are copied into the jar, so the loaded class has package
			// jc/lib/thread and the resource names are resolved beside it.
			out.putNextEntry(new JarEntry("jc/lib/thread/JcThread.class"));
			out.write(JcThread.class.getResourceAsStream("JcThread.class").readAllBytes());
			// The arguments alternate entry name and entry text, so pairs are read two at a time.
			for (int i = 0; i < pNamesAndTexts.length; i += 2) {
				out.putNextEntry(new JarEntry(pNamesAndTexts[i]));
				out.write(pNamesAndTexts[i + 1].getBytes());
			}
		}
		@SuppressWarnings("resource")
		final URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, null);
		return loader.loadClass("jc.lib.thread.JcThread");
	}

	@Test
	void resourceComesFromTheWorkingFolderOrTheJar() throws Exception {
		Files.writeString(new File("here.txt").toPath(), "from the folder");
		assertEquals("from the folder", new String(new JcResource("here.txt", ResourceTest.class).getInputStream().readAllBytes()));

		final Class<?> cls = inJar("jc/lib/thread/packed.txt", "from the jar");
		final JcResource packed = new JcResource("packed.txt", cls);
		assertEquals("from the jar", new String(packed.getInputStream().readAllBytes()));
		// A resource found inside the jar has a "jar" URL.
		assertEquals("jar", packed.getUrl().getProtocol());
		// The no-exception variant returns null when the resource exists nowhere.
		assertEquals(null, new JcResource("nowhere.txt", cls).getInputStreamNoExc());
	}

	@Test
	void extractorWritesAlwaysKeepsNeverAndAsksBeforeOverwriting() throws Exception {
		final String base = "jc/lib/thread/res/";
		// The suffix sets the rule for each file: always overwrite, never overwrite, or ask. d.txt
		// has no suffix.
		final Class<?> cls = inJar(base + "a.txt.jcres.always", "new a", base + "b.txt.jcres.never", "new b", base + "sub/c.txt.jcres.ask",
				"new c, longer than the old", base + "sub/same.txt.jcres.ask", "same", base + "d.txt", "plain");
		final File dest = Files.createTempDirectory("extract").toFile();
		new File(dest, "sub").mkdirs();
		Files.writeString(new File(dest, "a.txt").toPath(), "old a");
		Files.writeString(new File(dest, "b.txt").toPath(), "old b");
		Files.writeString(new File(dest, "sub/c.txt").toPath(), "old c");
		Files.writeString(new File(dest, "sub/same.txt").toPath(), "same");

		// The extraction blocks on the question for c.txt, so it runs apart from this thread while
		// the test clicks Yes.
		final CompletableFuture<Void> done = CompletableFuture.runAsync(() -> {
			try {
				JcResourceExtractor.extractResources(cls, base, dest + "/", base);
			} catch (final Exception e) {
				throw new IllegalStateException(e);
			}
		});
		// Only one Yes is clicked. same.txt, whose content is unchanged, must not ask as well, or
		// done.get() would wait until the timeout.
		Gui.click("Yes");
		done.get();
		assertEquals("new a", Files.readString(new File(dest, "a.txt").toPath()));
		// The never rule keeps the existing b.txt even though the jar holds new text.
		assertEquals("old b", Files.readString(new File(dest, "b.txt").toPath()));
		assertEquals("new c, longer than the old", Files.readString(new File(dest, "sub/c.txt").toPath()));
		// The file without a rule suffix is not extracted.
		assertFalse(new File(dest, "d.txt").exists());
	}
}
