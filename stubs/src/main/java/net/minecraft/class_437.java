// Stand-in for Minecraft 1.21.1 (not the game): Screen, the base of every menu screen.
package net.minecraft;

public abstract class class_437 {
	public int field_22789;
	public int field_22790;
	protected class_327 field_22793;

	/** The title is left out: the mod's screen draws its own heading. */
	protected class_437(class_2561 title) {
	}

	/** Host side: what the game does when the screen opens. */
	public void init(class_310 minecraft, int width, int height) {
		this.field_22789 = width;
		this.field_22790 = height;
		this.field_22793 = minecraft.field_1772;
	}

	/**
	 * This body is empty, while the game's Screen draws the background and widgets here.
	 */
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
	}

	/** The game blurs the world behind a screen; here it is darkened. */
	public void method_25420(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		graphics.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
	}

	public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
		return false;
	}

	public boolean method_25402(double mouseX, double mouseY, int button) {
		return false;
	}

	public boolean method_25403(double mouseX, double mouseY, int button, double dragX, double dragY) {
		return false;
	}

	public boolean method_25406(double mouseX, double mouseY, int button) {
		return false;
	}
}
