/*
 * Starts the test client, then checks that help lists the macro command, that a frame draws the
 * watermark with name and version, and that quitting writes the watermark to config.json.
 */
package net.peldatix.client;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.peldatix.TestClient;
import org.junit.jupiter.api.Test;

class ClientStartTest {

	@Test
	void startsShowsHudAnswersHelpAndWritesConfigAtQuit() throws Exception {
		Path game = TestClient.start();
		assertTrue(TestClient.run(".help").contains(".macro list"));
		String frame = TestClient.run(".hud watermark on", ":tick", ":frame");
		assertTrue(frame.contains("7557 Client") && frame.contains("1.0.0"), frame);
		TestClient.run(":quit");
		assertTrue(Files.readString(game.resolve("config/c7557client/config.json")).contains("\"watermark\""));
	}
}
