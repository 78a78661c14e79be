package com.jaltevo.triplea;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Full-screen OpenGL ES 2.0 particle scene: each particle trails a line behind it and is pulled
 * toward the fingers while they are down.
 */
public class GL2JNIView extends GLSurfaceView {

	// Pointer positions in view pixels, kept by TouchMoveNumber for the GL thread.
	static final float[] touchX = new float[16], touchY = new float[16];
	static volatile int touchCount;
	static volatile boolean pulling;

	final Renderer renderer = new Renderer();

	public GL2JNIView(Context context) {
		super(context);
		setEGLContextClientVersion(2);
		setRenderer(renderer);
	}

	public static void TouchMoveNumber(float x, float y, int index, int count) {
		touchX[index] = x;
		touchY[index] = y;
		touchCount = count;
	}

	public static void TouchDown() {
		pulling = true;
	}

	public static void TouchMove() {
		pulling = true;
	}

	public static void TouchUp() {
		pulling = false;
	}

	public static class Renderer implements GLSurfaceView.Renderer {
		public static int number = 10000;
		// Share of its distance to the particle that a trail end keeps each frame.
		public static float tail = 0.93f;
		public static float thick = 3.0f;
		public static int colors = 0;
		// Degrees by which the whole scene is turned about the screen's centre.
		public static int DefinallyROTATION = 0;

		// Scheme 0 gives each particle its own hue; each other index is one plain colour.
		static final float[][] COLOR_TABLE = { null, { 1, 1, 1 }, { 1, .3f, .3f }, { .3f, 1, .3f }, { .4f, .6f, 1 },
				{ 1, .9f, .2f } };
		static final float PULL = 0.5f, DAMPING = 0.96f;

		// Turns each vertex by uTurn (cos, sin) about the centre of a uSize screen in pixels.
		static final String VERTEX_SHADER = "uniform vec2 uSize, uTurn; attribute vec2 aPos; attribute vec3 aColor;"
				+ "varying vec3 vColor; void main() { vec2 d = aPos - uSize * 0.5;"
				+ "vec2 p = vec2(uTurn.x * d.x - uTurn.y * d.y, uTurn.y * d.x + uTurn.x * d.y);"
				+ "gl_Position = vec4(2.0 * p.x / uSize.x, -2.0 * p.y / uSize.y, 0.0, 1.0); vColor = aColor; }";
		static final String FRAGMENT_SHADER = "precision mediump float; varying vec3 vColor;"
				+ "void main() { gl_FragColor = vec4(vColor, 1.0); }";

		float[] x, y, vx, vy, endX, endY;
		// The touch points turned into the scene, filled each frame.
		final float[] px = new float[touchX.length], py = new float[touchY.length];
		int width, height, program, uSize, uTurn, pos, color;
		// Two vertices a particle: its trail end, then the particle itself.
		FloatBuffer lines, lineColors;

		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			program = GLES20.glCreateProgram();
			GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
			GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
			GLES20.glLinkProgram(program);
			uSize = GLES20.glGetUniformLocation(program, "uSize");
			uTurn = GLES20.glGetUniformLocation(program, "uTurn");
			pos = GLES20.glGetAttribLocation(program, "aPos");
			color = GLES20.glGetAttribLocation(program, "aColor");
		}

		static int shader(int type, String source) {
			int shader = GLES20.glCreateShader(type);
			GLES20.glShaderSource(shader, source);
			GLES20.glCompileShader(shader);
			return shader;
		}

		public void onSurfaceChanged(GL10 gl, int w, int h) {
			GLES20.glViewport(0, 0, w, h);
			width = w;
			height = h;
			int n = number;
			x = new float[n];
			y = new float[n];
			vx = new float[n];
			vy = new float[n];
			endX = new float[n];
			endY = new float[n];
			lines = floats(4 * n);
			lineColors = floats(6 * n);
			Random random = new Random();
			float[] hsv = { 0f, 1f, 1f };
			for (int i = 0; i < n; i++) {
				x[i] = endX[i] = random.nextFloat() * w;
				y[i] = endY[i] = random.nextFloat() * h;
				float[] rgb = COLOR_TABLE[colors];
				if (rgb == null) {
					hsv[0] = 360f * i / n;
					int c = Color.HSVToColor(hsv);
					rgb = new float[] { Color.red(c) / 255f, Color.green(c) / 255f, Color.blue(c) / 255f };
				}
				lineColors.put(rgb).put(rgb);
			}
			lineColors.position(0);
		}

		static FloatBuffer floats(int count) {
			return ByteBuffer.allocateDirect(4 * count).order(ByteOrder.nativeOrder()).asFloatBuffer();
		}

		public void onDrawFrame(GL10 gl) {
			double angle = Math.toRadians(DefinallyROTATION);
			float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
			float cx = width / 2f, cy = height / 2f;
			int count = touchCount;
			boolean pull = pulling;
			// A touch point is turned into the scene the opposite way, so the particles gather
			// under the finger however the scene is turned.
			for (int p = 0; p < count; p++) {
				float dx = touchX[p] - cx, dy = touchY[p] - cy;
				px[p] = cx + cos * dx + sin * dy;
				py[p] = cy - sin * dx + cos * dy;
			}
			for (int i = 0; i < x.length; i++) {
				if (pull) {
					int p = i % count;
					float dx = px[p] - x[i], dy = py[p] - y[i];
					float d = (float) Math.sqrt(dx * dx + dy * dy) + 1f;
					vx[i] += PULL * dx / d;
					vy[i] += PULL * dy / d;
				}
				vx[i] *= DAMPING;
				vy[i] *= DAMPING;
				x[i] += vx[i];
				y[i] += vy[i];
				endX[i] = x[i] + (endX[i] - x[i]) * tail;
				endY[i] = y[i] + (endY[i] - y[i]) * tail;
				lines.put(4 * i, endX[i]).put(4 * i + 1, endY[i]).put(4 * i + 2, x[i]).put(4 * i + 3, y[i]);
			}

			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
			GLES20.glUseProgram(program);
			GLES20.glUniform2f(uSize, width, height);
			GLES20.glUniform2f(uTurn, cos, sin);
			GLES20.glLineWidth(thick);
			GLES20.glEnableVertexAttribArray(pos);
			GLES20.glEnableVertexAttribArray(color);
			GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 0, lines);
			GLES20.glVertexAttribPointer(color, 3, GLES20.GL_FLOAT, false, 0, lineColors);
			GLES20.glDrawArrays(GLES20.GL_LINES, 0, 2 * x.length);
		}
	}
}
