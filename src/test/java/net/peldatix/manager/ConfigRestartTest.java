package net.peldatix.manager;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.peldatix.TestClient;
import org.junit.jupiter.api.Test;

/** Own JVM: the client's first tick must still be ahead when the saved file is read back. */
class ConfigRestartTest {

	@Test
	void savedFileComesBackAndEnabledModulesSwitchOnAtFirstTick() throws Exception {
		Path file = TestClient.start().resolve("config/c7557client/config.json");
		TestClient.run(".fullbright on", ".fakeplayer on", ".autoarmor delay 9", ".prefix !", ":quit");
		String saved = Files.readString(file);
		TestClient.run("!fullbright off", "!fakeplayer off", "!autoarmor delay 1", "!prefix .");
		// What the next start does: read the file, then tick.
		Files.writeString(file, saved);
		ConfigManager.load();
		assertTrue(TestClient.run("!autoarmor settings").contains("delay = 9"));
		assertFalse(TestClient.run("!modules").contains("fullbright*"), "enabled before the first tick");
		TestClient.run(":tick");
		String modules = TestClient.run("!modules");
		assertTrue(modules.contains("fullbright*") && !modules.contains("fakeplayer*"), modules);
		// a broken file leaves the running values
		Files.writeString(file, "{kaputt");
		ConfigManager.load();
		assertTrue(TestClient.run("!autoarmor settings").contains("delay = 9"));
	}
}
