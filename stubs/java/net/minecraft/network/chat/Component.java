// Stand-in for Minecraft's Component, translated via en_us.json.
package net.minecraft.network.chat;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.*;

import net.minecraft.ChatFormatting;
import net.neoforged.fml.ModList;

public class Component {
	private static final Pattern ENTRY = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
	private static final Map<String, Map<String, String>> LANGUAGES = new ConcurrentHashMap<>();

	private final String text;
	private final boolean translatable;
	private final List<Component> siblings = new ArrayList<>();

	private Component(String text, boolean translatable) {
		this.text = text;
		this.translatable = translatable;
	}

	public static Component literal(String text) {
		return new Component(text, false);
	}

	public static Component translatable(String key) {
		return new Component(key, true);
	}

	public static Component empty() {
		return literal("");
	}

	public Component copy() {
		Component copy = new Component(text, translatable);
		siblings.forEach(sibling -> copy.append(sibling.copy()));
		return copy;
	}

	public Component append(String text) {
		return append(literal(text));
	}

	public Component append(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	public Component withStyle(ChatFormatting style) {
		// The style is ignored and the same component is returned unchanged, unlike Minecraft,
		// which applies the formatting.
		return this;
	}

	public String getString() {
		StringBuilder builder = new StringBuilder(translatable ? translate(text) : text);
		siblings.forEach(sibling -> builder.append(sibling.getString()));
		return builder.toString();
	}

	/**
	 * Always looks up English from each namespace's en_us.json, minecraft first and then mods,
	 * unlike Minecraft, which uses the selected language.
	 */
	private static String translate(String key) {
		List<String> namespaces = new ArrayList<>(List.of("minecraft"));
		namespaces.addAll(ModList.get().mods.keySet());
		for (String namespace : namespaces) {
			String value = LANGUAGES.computeIfAbsent(namespace, Component::load).get(key);
			if (value != null) return value;
		}
		return key;
	}

	private static Map<String, String> load(String namespace) {
		Map<String, String> entries = new HashMap<>();
		try (InputStream in = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
			if (in == null) return entries;
			Matcher matcher = ENTRY.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			while (matcher.find()) entries.put(unescape(matcher.group(1)), unescape(matcher.group(2)));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return entries;
	}

	private static String unescape(String json) {
		return json.replaceAll("\\\\(.)", "$1");
	}
}
