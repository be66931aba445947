package ru.welnonix.state_machine.view_dto;

/**
 * The main button of the coupon constructor screen. The presenter keeps one instance and changes it
 * per step; the skip flag marks the button that moves on without choosing anything.
 */
public class ActionButtonViewDTO {

    private boolean visible;
    private String text;
    private boolean skip;

    public ActionButtonViewDTO(boolean visible, String text) {
        this.visible = visible;
        this.text = text;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSkip() {
        return skip;
    }

    public void setSkip(boolean skip) {
        this.skip = skip;
    }
}
