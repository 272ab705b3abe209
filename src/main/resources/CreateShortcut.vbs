' Creates a shortcut on the desktop.
' Arguments: shortcut file name, description, icon file, target file, working directory.

set WshShell = WScript.CreateObject("WScript.Shell")
set WshShortcut = WshShell.CreateShortcut(WshShell.SpecialFolders("Desktop") & "\" & WScript.Arguments(0))
WshShortcut.Description = WScript.Arguments(1)
WshShortcut.IconLocation = WScript.Arguments(2)
WshShortcut.TargetPath = WScript.Arguments(3)
WshShortcut.WorkingDirectory = WScript.Arguments(4)
WshShortcut.Save
