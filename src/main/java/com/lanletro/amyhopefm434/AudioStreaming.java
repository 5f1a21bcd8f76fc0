package com.lanletro.amyhopefm434;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.lanletro.amyhopefm434.data.StreamingData;

import java.util.ArrayList;

/**
 * Plays the parsed playlist's entries through MediaPlayer, moving on to the next entry when one
 * fails.
 */
public class AudioStreaming {

	public interface AudioStreamingInterface {
		public void onNowPlaying(StreamingData data);
	}

	private ArrayList<StreamingData> mStreamingList;
	private AudioStreamingInterface mAudioStreamingInterface;

	private MediaPlayer mMediaPlayer = null;
	/**
	 * Kept across pause and resume, so resuming starts at the last entry tried, not at the first.
	 */
	private int mCurrIndex = 0;
	private boolean mIsPlaying = false;

	/**
	 * The context and audio path are not used: the entries are streamed, not buffered to a file.
	 */
	public AudioStreaming(Context ctx, String audioPath, ArrayList<StreamingData> streamingList,
			AudioStreamingInterface audioStreamingInterface) {
		mStreamingList = streamingList;
		mAudioStreamingInterface = audioStreamingInterface;
	}

	/**
	 * True from resumeStreaming until pauseStreaming.
	 */
	public boolean isPlaying() {
		return mIsPlaying;
	}

	public void resumeStreaming() {
		mIsPlaying = true;
		// 0 is the count of entries tried so far, not an index.
		startEntry(0);
	}

	public void pauseStreaming() {
		mIsPlaying = false;
		releasePlayer();
	}

	/**
	 * Prepares the current entry; a failure moves on to the next one until each entry was tried
	 * once.
	 */
	private void startEntry(final int tries) {
		// Stops after one full round of failures. An empty list returns here at once, so nextEntry
		// never takes a modulo by zero.
		if (!mIsPlaying || tries >= mStreamingList.size()) {
			return;
		}

		final StreamingData entry = mStreamingList.get(mCurrIndex);
		// A fresh player for each attempt; nextEntry releases the failed one first.
		mMediaPlayer = new MediaPlayer();
		mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
				mAudioStreamingInterface.onNowPlaying(entry);
			}
		});
		mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				// Returning true marks the error handled, so MediaPlayer does not also call a
				// completion listener.
				nextEntry(tries);
				return true;
			}
		});

		try {
			mMediaPlayer.setDataSource(entry.mURL);
			mMediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
			// A failure in setDataSource, such as an IOException, skips to the next entry like an
			// error reported later.
			nextEntry(tries);
		}
	}

	private void nextEntry(int tries) {
		releasePlayer();
		// With 2 entries, index 1 wraps to 0.
		mCurrIndex = (mCurrIndex + 1) % mStreamingList.size();
		startEntry(tries + 1);
	}

	private void releasePlayer() {
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}
}
