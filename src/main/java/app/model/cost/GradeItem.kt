/*
 * Common base type for the grade items that GradeMerge and GradeCollector hold.
 */
package app.model.cost

abstract class GradeItem() {

}
