package mvi

/**
 * A screen shown inside a slide-down whose open and close events it takes part in.
 */
interface IHasSlideDownEvents
