// Stand-in for libGDX (engine and renderer): AndroidApplication, the Android backend. It gives a
// plain View and drives the ApplicationListener on one loop thread ("GLThread"), as libGDX's GL
// thread does: create, resize, render about every 16 ms, posted runnables and input between
// frames, pause/resume from the Activity. Nothing is drawn.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.net.HttpStatus;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ConcurrentLinkedQueue;

public class AndroidApplication extends Activity
{
	private final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<Runnable>();
	private final Object lock = new Object();
	private volatile InputProcessor processor;
	private volatile int width, height;
	private volatile boolean running, created, pauseRequested, paused;
	private Thread loop;

	public View initializeForView(final ApplicationListener listener, AndroidApplicationConfiguration config)
	{
		Gdx.app = new Application()
		{
			@Override
			public Preferences getPreferences(String name)
			{
				return preferences(getSharedPreferences(name, MODE_PRIVATE));
			}

			@Override
			public void postRunnable(Runnable runnable)
			{
				queue.add(runnable);
			}

			@Override
			public void exit()
			{
				running = false;
				runOnUiThread(AndroidApplication.this::finish);
			}
		};
		Gdx.audio = new Audio()
		{
			@Override
			public Sound newSound(FileHandle file)
			{
				open(file);
				// Unlike libGDX, whose Android audio decodes the file into a sound that can be
				// played, this stub only checks that the file opens and returns a sound that plays
				// nothing.
				return new Sound()
				{
				};
			}

			@Override
			public Music newMusic(FileHandle file)
			{
				open(file);
				return music();
			}
		};
		Gdx.input = p -> processor = p;
		Gdx.files = path -> new FileHandle(getAssets(), path);
		Gdx.net = new Net()
		{
			@Override
			public void sendHttpRequest(Net.HttpRequest request, Net.HttpResponseListener responseListener)
			{
				Thread thread = new Thread(() -> send(request, responseListener), "NetThread");
				thread.setDaemon(true);
				thread.start();
			}

			@Override
			public boolean openURI(String uri)
			{
				try
				{
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					return true;
				}
				catch (Exception e)
				{
					return false;
				}
			}
		};
		// An empty GL20, unlike libGDX's real OpenGL ES binding, so any GL call the game makes
		// draws nothing here.
		Gdx.gl = new GL20()
		{
		};

		View view = new View(this);
		view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
			width = r - l;
			height = b - t;
		});
		view.setOnTouchListener((v, event) -> {
			touch(event);
			return true;
		});
		view.setOnKeyListener((v, keyCode, event) -> {
			if (event.getAction() == KeyEvent.ACTION_DOWN)
				input(() -> processor.keyDown(keyCode));
			else if (event.getAction() == KeyEvent.ACTION_UP)
				input(() -> processor.keyUp(keyCode));
			// Back is left to the Activity (onBackPressed), as libGDX does by default.
			return keyCode != KeyEvent.KEYCODE_BACK;
		});
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();

		running = true;
		loop = new Thread(() -> run(listener), "GLThread");
		loop.setDaemon(true);
		loop.start();
		return view;
	}

	private void run(ApplicationListener listener)
	{
		try
		{
			// Like libGDX's GL thread, nothing starts before the surface has a size.
			while (running && (width == 0 || height == 0))
				Thread.sleep(16);
			if (!running)
				return;
			int w = width, h = height;
			call(listener::create);
			resize(listener, w, h);
			created = true;
			while (running)
			{
				long start = System.currentTimeMillis();
				for (Runnable r; (r = queue.poll()) != null;)
					call(r);
				boolean p = pauseRequested;
				if (p != paused)
				{
					call(p ? listener::pause : listener::resume);
					synchronized (lock)
					{
						paused = p;
						lock.notifyAll();
					}
				}
				if (!paused)
				{
					if (width != w || height != h)
						resize(listener, w = width, h = height);
					call(listener::render);
				}
				long wait = start + 16 - System.currentTimeMillis();
				if (wait > 0)
					Thread.sleep(wait);
			}
		}
		catch (InterruptedException e)
		{
			// stop the loop
		}
	}

	private static void resize(ApplicationListener listener, int w, int h)
	{
		call(() -> listener.resize(w, h));
	}

	private static void call(Runnable r)
	{
		try
		{
			r.run();
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
	}

	private void input(Runnable event)
	{
		queue.add(() -> {
			if (processor != null)
				event.run();
		});
	}

	private void touch(MotionEvent event)
	{
		int action = event.getActionMasked();
		int index = event.getActionIndex();
		for (int i = 0; i < event.getPointerCount(); i++)
		{
			int x = (int) event.getX(i), y = (int) event.getY(i), id = event.getPointerId(i);
			if (action == MotionEvent.ACTION_MOVE)
				input(() -> processor.touchDragged(x, y, id));
			else if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) && i == index)
				input(() -> processor.touchDown(x, y, id, 0));
			else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) && i == index || action == MotionEvent.ACTION_CANCEL)
				input(() -> processor.touchUp(x, y, id, 0));
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		pauseRequested = true;
		// Like libGDX, wait (a bounded time) until the loop thread has paused the listener.
		long end = System.currentTimeMillis() + 4000;
		synchronized (lock)
		{
			while (created && running && !paused && System.currentTimeMillis() < end)
			{
				try
				{
					lock.wait(100);
				}
				catch (InterruptedException e)
				{
					break;
				}
			}
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		pauseRequested = false;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		running = false;
		if (loop != null && loop != Thread.currentThread())
		{
			try
			{
				loop.join(1000);
			}
			catch (InterruptedException e)
			{
				// leave it
			}
		}
	}

	private static void open(FileHandle file)
	{
		try
		{
			file.read().close();
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
	}

	private static Music music()
	{
		// Unlike libGDX's music, which plays the file, this stub only keeps flags: isPlaying is
		// true after play() although no sound plays, and dispose() just clears that flag.
		return new Music()
		{
			private boolean looping, playing;

			@Override
			public void setLooping(boolean looping)
			{
				this.looping = looping;
			}

			@Override
			public boolean isLooping()
			{
				return looping;
			}

			@Override
			public void play()
			{
				playing = true;
			}

			@Override
			public void dispose()
			{
				playing = false;
			}

			@Override
			public void pause()
			{
				playing = false;
			}

			@Override
			public void stop()
			{
				playing = false;
			}

			@Override
			public boolean isPlaying()
			{
				return playing;
			}
		};
	}

	private static Preferences preferences(final SharedPreferences shared)
	{
		final SharedPreferences.Editor editor = shared.edit();
		return new Preferences()
		{
			@Override
			public String getString(String key)
			{
				// A missing key gives null here, unlike libGDX, whose getString(key) gives an
				// empty string for a missing key.
				return shared.getString(key, null);
			}

			@Override
			public Preferences putString(String key, String value)
			{
				editor.putString(key, value);
				return this;
			}

			@Override
			public void flush()
			{
				editor.commit();
			}
		};
	}

	/** Runs the request; calls exactly one of handleHttpResponse or failed. */
	private static void send(Net.HttpRequest request, Net.HttpResponseListener listener)
	{
		final int status;
		final String body;
		try
		{
			HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
			connection.setRequestMethod(request.httpMethod);
			if (request.content != null)
			{
				connection.setDoOutput(true);
				try (OutputStream out = connection.getOutputStream())
				{
					out.write(request.content.getBytes(StandardCharsets.UTF_8));
				}
			}
			status = connection.getResponseCode();
			InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
			body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
			connection.disconnect();
		}
		catch (Exception e)
		{
			listener.failed(e);
			return;
		}
		listener.handleHttpResponse(new Net.HttpResponse()
		{
			@Override
			public HttpStatus getStatus()
			{
				return new HttpStatus(status);
			}

			@Override
			public String getResultAsString()
			{
				return body;
			}
		});
	}
}
