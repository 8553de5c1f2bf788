// Stand-in for Minecraft's NonNullList.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import java.util.*;

public class NonNullList<E> extends AbstractList<E> {
	private final List<E> list;
	private final E defaultValue;

	protected NonNullList(List<E> list, E defaultValue) {
		this.list = list;
		this.defaultValue = defaultValue;
	}

	public static <E> NonNullList<E> withSize(int size, E defaultValue) {
		return new NonNullList<>(new ArrayList<>(Collections.nCopies(size, Objects.requireNonNull(defaultValue))), defaultValue);
	}

	public static <E> NonNullList<E> createWithCapacity(int capacity) {
		return new NonNullList<>(new ArrayList<>(capacity), null);
	}

	public static <E> Codec<NonNullList<E>> codecOf(Codec<E> codec) {
		return new Codec<>() {
			public Object encode(NonNullList<E> value) {
				return value.stream().map(codec::encode).toList();
			}

			public NonNullList<E> decode(Object value) {
				NonNullList<E> list = createWithCapacity(0);
				for (Object element : (List<?>) value) list.add(codec.decode(element));
				return list;
			}
		};
	}

	@Override
	public E get(int index) {
		return list.get(index);
	}

	@Override
	public E set(int index, E value) {
		return list.set(index, Objects.requireNonNull(value));
	}

	@Override
	public void add(int index, E value) {
		list.add(index, Objects.requireNonNull(value));
	}

	@Override
	public E remove(int index) {
		return list.remove(index);
	}

	@Override
	public int size() {
		return list.size();
	}

	@Override
	public void clear() {
		if (defaultValue == null) list.clear();
		else Collections.fill(list, defaultValue);
	}
}
