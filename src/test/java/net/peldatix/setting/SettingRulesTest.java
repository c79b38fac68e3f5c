/*
 * Each test sends commands through TestClient.run and checks that the reply contains an expected
 * line, with the whole reply as the failure message. The tests cover number clamping and range
 * refusal, mode stepping with wrap-around, colour parsing and config loading, and list order,
 * recolouring and removal.
 */
package net.peldatix.setting;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.regex.Pattern;

import net.peldatix.TestClient;
import org.junit.jupiter.api.Test;

/** The rules of the setting types, as the chat commands (and a loaded config) meet them. */
class SettingRulesTest {

	private static void has(String out, String text) {
		assertTrue(out.contains(text), out);
	}

	@Test
	void numberClampsRelativeChangesAndRejectsAbsoluteOutOfRange() {
		has(TestClient.run(".zoom zoomstrength 6"), "Zoom Strength = 6");
		// Relative changes clamp to the range: 6 + 20 gives the maximum of 10, and 10 - 20 gives
		// the minimum of 1.50.
		has(TestClient.run(".zoom zoomstrength +20"), "Zoom Strength = 10");
		has(TestClient.run(".zoom zoomstrength +-20"), "Zoom Strength = 1.50");
		// An absolute value outside the range is refused, and the value stays at 1.50, as settings
		// shows.
		has(TestClient.run(".zoom zoomstrength 11"), "Erlaubt ist 1.50 bis 10");
		has(TestClient.run(".zoom settings"), "zoomstrength = 1.50");
	}

	@Test
	void modeStepsAndWrapsBothWays() {
		TestClient.run(".theme vorlage hell");
		// From Hell, next gives Eigenes; next again wraps to the first mode, Neon, and prev wraps
		// back to Eigenes.
		has(TestClient.run(".theme vorlage next"), "Vorlage = Eigenes");
		has(TestClient.run(".theme vorlage next"), "Vorlage = Neon");
		has(TestClient.run(".theme vorlage prev"), "Vorlage = Eigenes");
		// A number is refused, and the reply lists the allowed modes.
		has(TestClient.run(".theme vorlage 8"), "Erlaubt: Neon / Zinc");
	}

	@Test
	void colourIsPlainRgbFromHexTripleOrConfigWithAlpha() throws Exception {
		TestClient.run(".theme vorlage neon", ":key p", ":frame");
		has(TestClient.run(".theme akzent #FF0055"), "Akzent = #FF0055");
		// the design follows its settings at the next frame it draws
		has(TestClient.run(":frame", ".theme settings"), "vorlage = Eigenes");
		// Resetting the accent first means the r,g,b form must itself set #FF0055.
		TestClient.run(".theme akzent 0,0,0");
		has(TestClient.run(".theme akzent 255,0,85"), "Akzent = #FF0055");
		// Each channel must lie from 0 to 255, so 256 is refused with the format hint.
		has(TestClient.run(".theme akzent 256,0,0"), "Farbe als #RRGGBB oder r,g,b angeben");
		// Neon's colours stored with an alpha byte still match the preset once loaded.
		TestClient.run(":clipboard {\"name\":\"Alpha\",\"modules\":{},\"theme\":{\"Vorlage\":0,\"Akzent\":-1,"
				+ "\"Hintergrund\":-16777216,\"Text\":-1,\"Glow\":60,\"Rundung\":50}}");
		TestClient.run(":click 510 16", ":frame", ":click 500 165", ":frame");
		has(TestClient.run(":click 590 158", ":frame"), "Config \"Alpha\" geladen");
		TestClient.run(":frame", ":key escape", ":key escape");
		has(TestClient.run(".theme settings"), "vorlage = Neon");
	}

	@Test
	void listKeepsOrderRecoloursInPlaceRemovesAndClears() throws Exception {
		TestClient.run(".nosound sounds clear", ".nosound sounds add a", ".nosound sounds add B");
		// Adding minecraft:a finds the entry a already stored, since ids gain the minecraft:
		// namespace and B is lowercased.
		has(TestClient.run(".nosound sounds add minecraft:a"), "Sounds = minecraft:a, minecraft:b");
		// the new colour is the preset for the third entry, 0xFACC15
		String config = Files.readString(TestClient.start().resolve("config/c7557client/config.json"));
		// \\s+ allows any whitespace, line breaks included, between the two entries in the stored
		// JSON.
		assertTrue(Pattern.compile("\"minecraft:a\": 16436245,\\s+\"minecraft:b\": 16347926").matcher(config).find(), config);
		TestClient.run(".nosound sounds remove a");
		// Removing a and adding it again puts it at the end.
		has(TestClient.run(".nosound sounds add a"), "Sounds = minecraft:b, minecraft:a");
		has(TestClient.run(".nosound sounds remove c"), "\"minecraft:c\" ist nicht in der Liste");
		has(TestClient.run(".nosound sounds clear"), "Sounds = (leer)");
	}
}
