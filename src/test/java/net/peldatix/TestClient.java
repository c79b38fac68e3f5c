package net.peldatix;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.main.Main;

/**
 * Starts the client once per test JVM as the host console does (its small world, then the
 * {@code client} entrypoints of fabric.mod.json) and runs console lines, returning what they print.
 * Each test class runs in a fresh JVM (surefire reuseForks=false), with its own game folder.
 */
public final class TestClient {

	private static boolean started;

	private TestClient() {
	}

	/** Starts the client if it is not running yet; returns the game folder. */
	public static synchronized Path start() {
		if (!started) {
			started = true;
			try {
				System.setProperty("c7557.gameDir", Files.createTempDirectory("c7557-game").toString());
			} catch (java.io.IOException e) {
				throw new IllegalStateException(e);
			}
			Main.setUpWorld();
			for (ClientModInitializer init : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
				init.onInitializeClient();
			}
		}
		return FabricLoader.getInstance().getGameDir();
	}

	/** Runs console lines (chat lines or :commands) and returns everything they printed. */
	public static String run(String... lines) {
		start();
		PrintStream old = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
		try {
			for (String line : lines) Main.run(line);
		} finally {
			System.setOut(old);
		}
		String out = buffer.toString(StandardCharsets.UTF_8);
		old.print(out);
		return out;
	}
}
