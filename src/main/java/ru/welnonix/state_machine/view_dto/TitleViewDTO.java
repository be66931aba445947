package ru.welnonix.state_machine.view_dto;

/**
 * The title of the coupon constructor screen; the presenter keeps one instance and changes its text
 * as the steps go on.
 */
public class TitleViewDTO {

    private String text;

    public TitleViewDTO(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setTitle(String text) {
        this.text = text;
    }
}
