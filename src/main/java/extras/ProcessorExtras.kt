package extras

/**
 * What an event processor is set up with besides its sources.
 */
interface ProcessorExtras
