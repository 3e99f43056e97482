// Stand-in for Minecraft 1.21.1 (not the game): ItemStack, one item (count left out); EMPTY holds none.
package net.minecraft;

public record class_1799(class_1792 item) {
	public static final class_1799 field_8037 = new class_1799(null);

	public boolean method_7960() {
		return item == null;
	}

	public class_2561 method_7964() {
		return class_2561.method_43470(item.name());
	}
}
