// Stand-in for FML's mod loading.
package net.neoforged.fml;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class ModLoader {
	private static boolean loaded;

	/**
	 * Unlike FML, this loads the single mod named in the classpath mods.toml, once per process;
	 * later calls return at once, whatever dist they pass.
	 */
	public static synchronized void load(Dist dist) throws Exception {
		if (loaded) return;
		loaded = true;
		FMLEnvironment.dist = dist;
		URL toml = ModLoader.class.getResource("/META-INF/neoforge.mods.toml");
		Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8));
		if (!modId.find()) throw new IllegalStateException("No modId in " + toml);
		Path root = Path.of(toml.toURI()).getParent().getParent();
		List<Class<?>> classes = new ArrayList<>();
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
				String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
				classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, ModLoader.class.getClassLoader()));
			}
		}
		Class<?> modClass = classes.stream().filter(type -> type.isAnnotationPresent(Mod.class)).findFirst().orElseThrow();
		if (!modClass.getAnnotation(Mod.class).value().equals(modId.group(1))) throw new IllegalStateException(modClass + " does not carry mod id " + modId.group(1));

		IEventBus modBus = BusBuilder.builder().build();
		ModContainer container = new ModContainer(modId.group(1));
		ModList.get().mods.put(container.getModId(), container);
		modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
		for (Class<?> type : classes) {
			EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
			// No bus setting is read: each matching class goes on both the mod bus and the game
			// bus, and RegisterEvent fires for only the four registries listed below.
			if (subscriber != null && Arrays.asList(subscriber.value()).contains(dist)) {
				modBus.register(type);
				NeoForge.EVENT_BUS.register(type);
			}
		}
		for (ResourceKey<?> registry : List.of(Registries.DATA_COMPONENT_TYPE, Registries.ITEM, Registries.MENU, Registries.CREATIVE_MODE_TAB)) {
			modBus.post(new RegisterEvent(registry));
		}
		modBus.post(new RegisterPayloadHandlersEvent());
		if (dist.isClient()) modBus.post(new RegisterMenuScreensEvent());
	}
}
