/*
 * Copies one file into another with FileChannel.transferTo, driven by JcTransfer.run, whose total
 * is the source length taken at construction. Each transfer call copies from the offset it is
 * given, and run adds the returned count to that offset until it reaches the total.
 */
package jc.lib.io.transfer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import jc.lib.io.JcCloser;
import jc.lib.io.files.JcFile;
import jc.lib.observer.IJcProgressListener;

public class JcFileTransfer extends JcTransfer {

	public final JcFile mSourceFile;
	public final JcFile mTargetFile;
	final FileChannel mSource, mTarget;

	long mMaxBlockSize;

	/**
	 * Deletes destination file (not in folder) if it exists.
	 *
	 * @param pSource
	 * @param pTarget
	 * @param pListener
	 * @throws FileNotFoundException
	 */
	public JcFileTransfer(final File pSource, final File pTarget, final IJcProgressListener pListener) throws FileNotFoundException {
		super(pListener, pSource.length());

		this.mSourceFile = new JcFile(pSource);
		this.mTargetFile = new JcFile(pTarget);

		//delete dest if exists
		if (this.mTargetFile.exists())
			this.mTargetFile.delete();
		this.mSource = new FileInputStream(pSource).getChannel();
		this.mTarget = new FileOutputStream(pTarget).getChannel();

		// Blocks are capped at 1 MiB; a 300000-byte file is asked for in a single 300000-byte
		// request.
		this.mMaxBlockSize = Math.min(1024 * 1024, this.mTotal);
	}

	@Override protected long transfer(final long pDone) throws IOException {
		// transferTo may move fewer bytes than asked, so the next call resumes at the advanced
		// offset.
		return this.mSource.transferTo(pDone, this.mMaxBlockSize, this.mTarget);
	}

	@Override protected void closeChannels() {
		JcCloser.closeChannels(this.mSource, this.mTarget);
	}

	@Override public String toString() {
		return "[" + this.mSourceFile.getFileNameWExt() + " -> " + this.mTargetFile.mDir + "]";
	}
}
