/*
 * Holds three text fields, each empty until set.
 */
package app.model

class LabelState {

    var title: String = ""
    var subtitle: String = ""
    var footer: String = ""
}
